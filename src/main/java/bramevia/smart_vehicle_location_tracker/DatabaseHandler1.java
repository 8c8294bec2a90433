package bramevia.smart_vehicle_location_tracker;

import android.content.Context;

/**
 * Favourites: the same table as the saved searches, in a database of its own.
 */
public class DatabaseHandler1 extends DatabaseHandler {

    public DatabaseHandler1(Context context) {
        super(context, "favourites.db");
    }
}
