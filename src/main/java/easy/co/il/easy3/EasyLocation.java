/*
 * Pairs an optional id and display name with an Android Location and converts it to and from a
 * pipe-separated cache string. toCacheString writes id, name, provider, latitude, longitude and
 * accuracy in that order; for example id 7, name Home, provider gps, 32.1, 34.8 and accuracy 10
 * give "7|Home|gps|32.1|34.8|10.0". fromCacheString reads the same six fields back, so names and
 * ids must not contain a pipe.
 */
package easy.co.il.easy3;

import android.location.Location;
import android.text.TextUtils;

public class EasyLocation {
    public String id;
    public String name;
    public Location location;

    public EasyLocation(String id,String provider) {
        this.id = id;
        this.location = new Location(provider);
    }

    public EasyLocation(String name) {
        this.name = name;
    }

    public EasyLocation(EasyLocation loc) {
        this.id = loc.id;
        this.name = loc.name;
        this.location = new Location(loc.location);
    }


    public EasyLocation(Location location, String id, String name) {
        this.location = location;
        this.id = id;
        this.name = name;
    }

    public EasyLocation(Location loc) {
        if(loc!=null) {
            this.location = new Location(loc);
        }
    }

    /**
     * With no location there is nothing to cache, so the result is an empty string. Null id and
     * name are written as empty fields so the field positions stay fixed.
     */
    public String toCacheString() {
        if(this.location==null)
            return "";

        String [] values = {this.id==null?"":this.id,this.name==null?"":this.name,location.getProvider(),String.valueOf(location.getLatitude()),String.valueOf(location.getLongitude()),String.valueOf(location.getAccuracy())};
        return TextUtils.join("|", values);
    }

    /**
     * Parsing errors, including too few fields, bad numbers or a null input, are caught. The
     * object filled up to the failing field is returned, so id or location can still be null.
     */
    public static EasyLocation fromCacheString(String loc) {
        EasyLocation l = new EasyLocation("");
        try {
            String[] sl = loc.split("\\|");
            l.id = sl[0];
            l.name = sl[1];
            l.location = new Location(sl[2]);
            l.location.setLatitude(Double.parseDouble(sl[3]));
            l.location.setLongitude(Double.parseDouble(sl[4]));
            l.location.setAccuracy(Float.parseFloat(sl[5]));
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return l;
    }

    @Override
    public String toString(){
        return this.name;
    }
}
