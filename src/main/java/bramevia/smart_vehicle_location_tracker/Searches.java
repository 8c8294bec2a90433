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

        imm = findViewById(R.id.imm);
        DatabaseHandler databaseHandler = new DatabaseHandler(this);
        ListView listView = findViewById(R.id.list);
        listView.setAdapter(new ListAdapter(this, databaseHandler.getAllTitles(), databaseHandler));
    }
}
