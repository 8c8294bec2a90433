/*
 * Holds one advertised app's name, store link, icon server link, version number and optional
 * device path to its icon. Instances can be copied or written out with Java serialization.
 */
package bramevia.smart_vehicle_location_tracker.exitads.data;

import java.io.Serializable;

public class AdsData implements Serializable {

    String appName;
    String appIconServerLink;
    String appPlayStoreLink;
    int versionNumber;
    /**
     * Stays null unless set. GridAdapter checks the first entry's value to choose between device
     * icons and bundled drawables.
     */
    String phonePathForAppIcon;


    public String getPhonePathForAppIcon() {
        return phonePathForAppIcon;
    }

    public void setPhonePathForAppIcon(String phonePathForAppIcon) {
        this.phonePathForAppIcon = phonePathForAppIcon;
    }


    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppIconServerLink(String appIconServerLink) {
        this.appIconServerLink = appIconServerLink;
    }

    public void setAppPlayStoreLink(String appPlayStoreLink) {
        this.appPlayStoreLink = appPlayStoreLink;
    }

    public void setVersionNumber(int versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppIconServerLink() {
        return appIconServerLink;
    }

    public String getAppPlayStoreLink() {
        return appPlayStoreLink;
    }

    public int getVersionNumber() {
        return versionNumber;
    }

    /**
     * Copies all five fields from the argument, not from the receiver, into a new object. The
     * strings are shared references, which cannot change because Java strings are immutable.
     */
    public AdsData clone(AdsData dataObject)
    {
        AdsData dataObjectNew = new AdsData();

        dataObjectNew.setAppName(dataObject.appName);
        dataObjectNew.setAppIconServerLink(dataObject.appIconServerLink);
        dataObjectNew.setAppPlayStoreLink(dataObject.appPlayStoreLink);
        dataObjectNew.setPhonePathForAppIcon(dataObject.phonePathForAppIcon);
        dataObjectNew.setVersionNumber(dataObject.versionNumber);

        return dataObjectNew;

    }
}
