package bramevia.smart_vehicle_location_tracker;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.ListView;

import bramevia.smart_vehicle_location_tracker.adapter.ListAdapter1;

/**
 * The favourites, each with a delete icon that deletes at once.
 */
public class Favourites extends AppCompatActivity {

    /**
     * Public static, so ListAdapter1 can hide it.
     */
    public static ImageView imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favourites);

        imm = findViewById(R.id.imm);
        DatabaseHandler1 databaseHandler1 = new DatabaseHandler1(this);
        ListView listView = findViewById(R.id.list);
        listView.setAdapter(new ListAdapter1(this, databaseHandler1.getAllTitles(), databaseHandler1));
    }
}
