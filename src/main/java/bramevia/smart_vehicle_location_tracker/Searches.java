package bramevia.smart_vehicle_location_tracker;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.ListView;

import bramevia.smart_vehicle_location_tracker.adapter.ListAdapter;

/**
 * The saved searches, each with a delete icon that asks first.
 */
public class Searches extends AppCompatActivity {

    /**
     * Public static, so ListAdapter can hide it.
     */
    public static ImageView imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searches);

        imm = (ImageView) findViewById(R.id.imm);
        DatabaseHandler databaseHandler = new DatabaseHandler(this);
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(new ListAdapter(this, databaseHandler.getAllTitles(), databaseHandler));
    }
}
