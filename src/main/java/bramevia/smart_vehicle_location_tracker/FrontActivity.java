/*
 * Runs the main screen. The search button saves the typed pair into the searches database and then
 * opens a map query for the title. The favourite button saves the pair into the favourites
 * database, and two more buttons open the two list screens. Back opens ExitAddsActivity for a
 * result, and only RESULT_OK finishes this screen. As a ThreadCompleteListener it raises the
 * static exitThreadCompleted flag when the exit thread is reported done; its other two callbacks
 * do nothing.
 */
package bramevia.smart_vehicle_location_tracker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import bramevia.smart_vehicle_location_tracker.exitads.exit_adds.ExitAddsActivity;
import bramevia.smart_vehicle_location_tracker.exitads.listener.ThreadCompleteListener;

/**
 * The hub that the splash opens: records searches and favourites, opens their lists, and leaves
 * the app through the exit screen.
 */
public class FrontActivity extends AppCompatActivity implements ThreadCompleteListener {

    /**
     * Request code that matches the exit screen's answer in onActivityResult.
     */
    private static final int EXIT_REQUEST = 1;
    /**
     * Set once the exit ads' loading thread has finished. ExitAddsActivity polls it from its own
     * thread.
     */
    static volatile boolean exitThreadCompleted;
    EditText titleText;
    EditText subtitleText;
    DatabaseHandler databaseHandler;
    DatabaseHandler1 databaseHandler1;

    public static boolean isExitThreadCompleted() {
        return exitThreadCompleted;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.front);

        titleText = findViewById(R.id.title);
        subtitleText = findViewById(R.id.subtitle);
        // The two handlers share one schema but write to two separate database files.
        databaseHandler = new DatabaseHandler(this);
        databaseHandler1 = new DatabaseHandler1(this);

        findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map opens only if the pair was saved, so an empty field neither saves nor
                // navigates.
                if (save(databaseHandler)) {
                    // Only the title goes into the query, and Uri.encode escapes spaces and
                    // symbols: "Car" gives "geo:0,0?q=Car".
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("geo:0,0?q=" + Uri.encode(titleText.getText().toString()))));
                }
            }
        });
        findViewById(R.id.favourite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (save(databaseHandler1)) {
                    Toast.makeText(FrontActivity.this, "Added to favourites", Toast.LENGTH_SHORT).show();
                }
            }
        });
        findViewById(R.id.searches).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FrontActivity.this, Searches.class));
            }
        });
        findViewById(R.id.favourites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FrontActivity.this, Favourites.class));
            }
        });
    }

    /**
     * Saves the typed title and subtitle; an empty one would break the lists' "id-title-subtitle"
     * rows, so then nothing is saved.
     */
    private boolean save(DatabaseHandler handler) {
        String title = titleText.getText().toString();
        String subtitle = subtitleText.getText().toString();
        // Only length zero is refused, so a field of spaces still counts as filled.
        if (title.length() == 0 || subtitle.length() == 0) {
            Toast.makeText(this, "Enter a title and a subtitle", Toast.LENGTH_SHORT).show();
            return false;
        }
        handler.addTitle(title, subtitle);
        return true;
    }

    /**
     * Back asks on the exit screen; its RESULT_OK ends the app.
     */
    @Override
    public void onBackPressed() {
        // super is not called, so back never closes this screen directly; only the exit screen's
        // answer can.
        startActivityForResult(new Intent(this, ExitAddsActivity.class), EXIT_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CANCELED, which the exit screen's "no" button returns, keeps this screen open.
        if (requestCode == EXIT_REQUEST && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void notifyOfMainThreadComplete() {
    }

    @Override
    public void notifyOfExitThreadComplete() {
        // The flag is volatile so other threads see the write; nothing in this class sets it back
        // to false.
        exitThreadCompleted = true;
    }

    @Override
    public void notifyOfShareThreadComplete() {
    }
}
