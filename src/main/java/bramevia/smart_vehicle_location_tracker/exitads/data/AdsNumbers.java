/*
 * Serializable holder for a single string value, exposed through a plain getter and setter pair.
 */
package bramevia.smart_vehicle_location_tracker.exitads.data;

import java.io.Serializable;

public class AdsNumbers implements Serializable {

    String numbersString;

    public String getNumbersString() {
        return numbersString;
    }

    public void setNumbersString(String numbersString) {
        this.numbersString = numbersString;
    }
}
