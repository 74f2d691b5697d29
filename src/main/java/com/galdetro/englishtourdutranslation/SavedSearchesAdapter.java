/*
 * Shows saved searches in a list. Each row displays an item's text, a tap opens ShowTrans for that
 * search, and a long press asks for confirmation before removing it. Removal deletes the stored
 * search by its row id and drops it from the backing list. It then calls notifyDataSetChanged so
 * the list redraws with fresh positions.
 */
package com.galdetro.englishtourdutranslation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class SavedSearchesAdapter extends BaseAdapter {
    /**
     * Static, so each new adapter's constructor replaces it and all instances share it.
     */
    private static LayoutInflater inflater;

    ArrayList<SavedSearchItem> items;

    Context context;
    public SavedSearchesAdapter(SavedSearches context, ArrayList<SavedSearchItem> items){
        super();
        this.items = items;
        this.context = context;
        inflater = (LayoutInflater)context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }
    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        if (items == null){
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = new ViewHolder();
        // A new row is inflated on every call, and the recycled view argument is ignored.
        View rowView = inflater.inflate(R.layout.item_saved_search, null);
        holder.title=rowView.findViewById(R.id.item_saved_search);
        // The item is captured here for the long-press dialog, while the click handler reads items
        // again at the same position.
        final SavedSearchItem item = items.get(position);
        holder.title.setText(item.getText());
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SavedSearchItem item = items.get(position);
                Intent intent = new Intent(context, ShowTrans.class);
                // The extra key is the package name plus "_rowid", for example
                // "com.galdetro.englishtourdutranslation_rowid". ShowTrans must read the same key.
                // The value sent is the search id, not the saved row id.
                intent.putExtra(context.getPackageName()+"_rowid", item.getSearchId().toString());
                context.startActivity(intent);
            }
        });

        rowView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new AlertDialog.Builder(context).setTitle("Remove")
                        .setMessage("Do you want to remove this item from the saved searches?")
                        .setIcon(R.drawable.delete)
                        .setPositiveButton("Remove", (dialog, which) -> {
                            // position is the value captured when this row was built. It stays
                            // current because removal calls notifyDataSetChanged, which rebuilds
                            // the rows with new positions.
                            removeItem(item, position, dialog, which);
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
                return true;
            }
        });

        return rowView;
    }

    /**
     * Storage is updated first, then the in-memory list at pos, then the list view, and the dialog
     * closes last.
     */
    private void removeItem(final SavedSearchItem item, final int pos, DialogInterface dialog, int id){
        SavedSearches savedSearches = new SavedSearches();
        savedSearches.deleteSearchByRowId(item.getRowId());
        items.remove(pos);
        notifyDataSetChanged();
        dialog.dismiss();
    }

    public class ViewHolder {
        TextView title;
    }

}
