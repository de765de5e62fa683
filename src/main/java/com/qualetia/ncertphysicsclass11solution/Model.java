/*
 * Has only getters, so its fields are filled by reflection by field name, as DataSnapshot.getValue
 * does; a renamed field stops matching its key, and a missing key leaves null.
 */
package com.qualetia.ncertphysicsclass11solution;

/** One child of the database's "AdNetwork" node: which ad network to use and its ids. */
public class Model {
    private String gsdkID, gbannerID, gfsID, fbbannerID, fbfsID, isGAds;

    public String getGsdkID() {
        return gsdkID;
    }

    public String getGbannerID() {
        return gbannerID;
    }

    public String getGfsID() {
        return gfsID;
    }

    public String getFbbannerID() {
        return fbbannerID;
    }

    public String getFbfsID() {
        return fbfsID;
    }

    public String getIsGAds() {
        return isGAds;
    }
}
