/*
 * Lists favourites stored as id-title-subtitle strings backed by DatabaseHandler1, using the same
 * row scheme as the saved-entries adapter. Tapping a row's delete icon removes the record and the
 * entry at once, with no confirmation dialog, and shows a toast naming the deleted position. When
 * only one entry is left, the view held in Favourites.imm is hidden.
 */
package bramevia.smart_vehicle_location_tracker.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bramevia.smart_vehicle_location_tracker.DatabaseHandler1;
import bramevia.smart_vehicle_location_tracker.Favourites;
import bramevia.smart_vehicle_location_tracker.R;

import java.util.ArrayList;

public class ListAdapter1 extends BaseAdapter{
	
	
	private ArrayList<String> list=new ArrayList<>();
	private Activity context;
	private DatabaseHandler1 databaseHandler1;
	

	public ListAdapter1(Activity pContext,ArrayList<String> pList, DatabaseHandler1 pDatabaseHandler) {
		
		this.context = pContext;
		// Keeps the caller's list, so removals here change it too.
		list = pList;
		databaseHandler1=pDatabaseHandler;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		  LayoutInflater inflater = context.getLayoutInflater();
		  
		  View v = inflater.inflate(R.layout.listitem1, null);
		  
		  ViewHolder holder = new ViewHolder();
	      holder.titleView = v.findViewById(R.id.list_item);
	      holder.subtitleView=v.findViewById(R.id.list_item1);
	      holder.iconView=v.findViewById(R.id.im);
		  holder.deleteIconView =v.findViewById(R.id.card);
		  holder.deleteIconView.setOnClickListener(new View.OnClickListener() {
			  
			@Override
			public void onClick(View v) {
				
				// For 12-Park-Garage it parses id 12, deletes that record through
				// DatabaseHandler1, then removes index position from the list.
				String[] parts = list.get(position).split("-");
				databaseHandler1.deleteTitle(Integer.parseInt(parts[0]));
				Toast.makeText(context, "deleted"+position, Toast.LENGTH_SHORT).show();
				list.remove(position);
				
				// Hides Favourites.imm once exactly one entry is left.
				if(list.size()==1){
					Favourites.imm.setVisibility(View.GONE);
				}
				
				notifyDataSetChanged();
			}
		});
	    // parts[1] and parts[2] fill the title and subtitle; an entry with fewer than three parts
	    // throws here.
	    String[] parts = list.get(position).split("-");
	    holder.titleView.setText(parts[1]);
	    holder.subtitleView.setText(parts[2]);
	    notifyDataSetChanged();
		
		return v;
	}
	
	
	public class ViewHolder {
	      
	      TextView titleView;
	      TextView subtitleView;
	      ImageView iconView;
	      ImageView deleteIconView;
	     
	    }

}
