/*
 * Backs a list of saved entries, each a string of the form id-title-subtitle. getView builds a new
 * row for each call, fills two text views from the split string, and wires a delete icon that
 * opens a confirmation dialog. Confirming deletes the record by its numeric id through
 * DatabaseHandler, removes the entry from the list the caller passed in, and refreshes the rows.
 */
package bramevia.smart_vehicle_location_tracker.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import bramevia.smart_vehicle_location_tracker.DatabaseHandler;
import bramevia.smart_vehicle_location_tracker.R;
import bramevia.smart_vehicle_location_tracker.Searches;

import java.util.ArrayList;

public class ListAdapter extends BaseAdapter {

    /**
     * Replaced in the constructor by the caller's list, so removals here also change that list.
     */
    private ArrayList<String> list = new ArrayList<>();
    private Activity context;
    private DatabaseHandler databaseHandler;

    public ListAdapter(Activity pContext, ArrayList<String> pList, DatabaseHandler pDatabaseHandler) {

        context = pContext;
        list = pList;
        databaseHandler = pDatabaseHandler;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the entry string.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();

        // Inflates a fresh row each time without using convertView.
        View v = inflater.inflate(R.layout.listitem, null);

        ViewHolder holder = new ViewHolder();
        holder.titleView = v.findViewById(R.id.list_item);
        holder.subtitleView = v.findViewById(R.id.list_item1);
        holder.iconView = v.findViewById(R.id.im);
        holder.deleteIconView = v.findViewById(R.id.card);
        holder.deleteIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // Includ dialog.xml file
                dialog.setContentView(R.layout.dialog);

                Button btn = dialog.findViewById(R.id.btn);

                Button btn1 = dialog.findViewById(R.id.btn1);
                // Confirm button: for entry 7-Home-Office it parses 7, deletes that record,
                // removes the entry at the position captured when this row was built, and closes
                // the dialog.
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String[] parts = list.get(position).split("-");
                        databaseHandler.deleteTitle(Integer.parseInt(parts[0]));
                        list.remove(position);
                        dialog.dismiss();
                        // When exactly one entry remains, the view held in Searches.imm is hidden.
                        if (list.size() == 1) {
                            Searches.imm.setVisibility(View.GONE);
                        }
                        notifyDataSetChanged();
                    }
                });

                // The cancel button only closes the dialog.
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });


                dialog.show();

            }


        });

        // parts[1] is the title and parts[2] the subtitle; each entry needs at least three
        // '-'-separated parts and a numeric first part, or the split and parse here and above
        // throw.
        String[] parts = list.get(position).split("-");
        holder.titleView.setText(parts[1]);
        holder.subtitleView.setText(parts[2]);

        return v;
    }

    public class ViewHolder {

        TextView titleView;
        TextView subtitleView;
        ImageView iconView;
        ImageView deleteIconView;
    }


}
