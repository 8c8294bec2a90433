/*
 * Feeds a GridView with one cell per AdsData entry, each showing the entry's name under a square
 * icon. The constructor reads the display metrics once. getView then sizes each icon as a fraction
 * of the screen width, chosen by the deviation mode given at construction. Icons come from the
 * device path stored on the entries or, when the first entry has no such path, from bundled
 * drawables picked by position. The activity in this document builds a new adapter whenever its
 * list changes, and the adapter itself never changes the list.
 */
package bramevia.smart_vehicle_location_tracker.exitads.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bramevia.smart_vehicle_location_tracker.R;
import bramevia.smart_vehicle_location_tracker.exitads.data.AdsData;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<AdsData> dataArrayList;
    /**
     * Selects the layout in getView: 0 gives quarter-width icons with a tilt animation, 1 and 2
     * give sixth-width icons, and 2 also turns the label white. Any other value sets only the
     * label text.
     */
    private int deviation;
    /**
     * Filled once in the constructor and read on every getView call, so a later change in screen
     * width is not reflected until a new adapter is built.
     */
    DisplayMetrics displayMetrics;


    public GridAdapter(Context context,
                       ArrayList<AdsData> dataArrayList, int deviation
    ) {
        this.context = context;
        this.dataArrayList = dataArrayList;
        this.deviation = deviation;

        // Gets the default display's pixel size through the window service of the given context.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);

    }

    @Override
    public int getCount() {

        // One cell per list element. The list is read live, so later changes to it appear after
        // notifyDataSetChanged.
        return dataArrayList.size();

    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Loaded on every call but attached only in mode 0.
        Animation animationR = AnimationUtils
                .loadAnimation(context, R.anim.rtilt);

        View gridView;

        // Reuses the cell the GridView offers when there is one. A fresh cell is inflated without
        // attaching it to the parent, since the GridView adds it itself.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            gridView = inflater.inflate(R.layout.grid_item, parent, false);

        } else {
            gridView = convertView;
        }

        // Both child views are looked up on every call, because a recycled cell may have been
        // bound to a different position.
        TextView textView = gridView.findViewById(R.id.grid_text);
        ImageView imageView = gridView.findViewById(R.id.grid_image);
        textView.setText(dataArrayList.get(position).getAppName());
        textView.setGravity(Gravity.CENTER);
        // Sizes are written into the existing layout params. For example, a 1080-pixel-wide screen
        // gives 270×270-pixel icons here and 180×180 in modes 1 and 2.
        if (deviation == 0) {
            imageView.getLayoutParams().width = displayMetrics.widthPixels / 4;
            imageView.getLayoutParams().height = displayMetrics.widthPixels / 4;

            imageView.setAnimation(animationR);
            // Only the first entry's path decides the icon source for every cell. When it is null,
            // as in the activity's built-in list, positions 0 to 8 map to drawables e1 to e9.
            if (dataArrayList.get(0).getPhonePathForAppIcon() == null) {
                if (position == 0) {
                    imageView.setImageResource(R.drawable.e1);
                } else if (position == 1) {
                    imageView.setImageResource(R.drawable.e2);
                } else if (position == 2) {
                    imageView.setImageResource(R.drawable.e3);
                } else if (position == 3) {
                    imageView.setImageResource(R.drawable.e4);
                } else if (position == 4) {
                    imageView.setImageResource(R.drawable.e5);
                } else if (position == 5) {
                    imageView.setImageResource(R.drawable.e6);
                } else if (position == 6) {
                    imageView.setImageResource(R.drawable.e7);
                } else if (position == 7) {
                    imageView.setImageResource(R.drawable.e8);
                } else if (position == 8) {
                    imageView.setImageResource(R.drawable.e9);
                }
            }
            else
            {
                try {
                    // The stored path is parsed as a URI. Any failure while loading it is printed,
                    // and no new image is set on the cell.
                    imageView.setImageURI(Uri.parse(dataArrayList.get(position).getPhonePathForAppIcon()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        } else if (deviation == 1) {
            imageView.getLayoutParams().width = displayMetrics.widthPixels / 6;
            imageView.getLayoutParams().height = displayMetrics.widthPixels / 6;

            // Mode 1 has six bundled icons, ll1 to ll6, for positions 0 to 5. Later positions get
            // no bundled image.
            if (dataArrayList.get(0).getPhonePathForAppIcon() == null) {
                if (position == 0) {
                    imageView.setImageResource(R.drawable.ll1);
                } else if (position == 1) {
                    imageView.setImageResource(R.drawable.ll2);
                } else if (position == 2) {
                    imageView.setImageResource(R.drawable.ll3);
                } else if (position == 3) {
                    imageView.setImageResource(R.drawable.ll4);
                } else if (position == 4) {
                    imageView.setImageResource(R.drawable.ll5);
                } else if (position == 5) {
                    imageView.setImageResource(R.drawable.ll6);
                }
            }
            else
            {
                try {
                    imageView.setImageURI(Uri.parse(dataArrayList.get(position).getPhonePathForAppIcon()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (deviation == 2) {
            textView.setTextColor(Color.WHITE);
            imageView.getLayoutParams().width = displayMetrics.widthPixels / 6;
            imageView.getLayoutParams().height = displayMetrics.widthPixels / 6;

            // Same lookup as mode 1, using the ss1 to ss6 set.
            if (dataArrayList.get(0).getPhonePathForAppIcon() == null) {
                if (position == 0) {
                    imageView.setImageResource(R.drawable.ss1);
                } else if (position == 1) {
                    imageView.setImageResource(R.drawable.ss2);
                } else if (position == 2) {
                    imageView.setImageResource(R.drawable.ss3);
                } else if (position == 3) {
                    imageView.setImageResource(R.drawable.ss4);
                } else if (position == 4) {
                    imageView.setImageResource(R.drawable.ss5);
                } else if (position == 5) {
                    imageView.setImageResource(R.drawable.ss6);
                }
            }
            else
            {
                try {
                    imageView.setImageURI(Uri.parse(dataArrayList.get(position).getPhonePathForAppIcon()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return gridView;
    }
}
