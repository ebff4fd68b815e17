/*
 * Fetches routes between two coordinates from the Google Directions web service and maps the JSON
 * onto the nested classes below with Gson. parseJson builds the request, downloads it, stores the
 * decoded root in jsonRoot and returns an AppTools status string. Routes hold legs, and legs hold
 * nested steps, all typed as Step. getIcon, getTitle and getSnippet turn a step into a marker
 * image and text. Field names match the service's JSON keys, since Gson binds fields by name.
 */
package easy.co.il.easy3;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Requests directions from the Google Directions API and parses the JSON response.
 */
class Routes_Parser extends EasyParser {

    private static final String DIRECTIONS_API_KEY = "YOUR_DIRECTIONS_API_KEY";
    private static final String LANGUAGE = "he";
    /**
     * These values are sent as the request's mode parameter and compared, ignoring case, against
     * each step's travel_mode.
     */
    static final String MODE_DRIVING = "driving";
    static final String MODE_BICYCLING = "bicycling";
    static final String MODE_TRANSIT = "transit";
    static final String MODE_WALKING = "walking";
    /**
     * Tag for debug logging.
     */
    private static final String LOG_TAG = Routes_Parser.class.getSimpleName();
    JsonRoot jsonRoot;

    /**
     * Downloads the routes between two points and stores the parsed response in jsonRoot.
     */
    public String parseJson(LatLng start, LatLng end, String mode) {

        String message = AppTools.DownLoadComplete;
        // A null mode falls back to driving, so the request always carries a mode.
        if (mode==null)
            mode = MODE_DRIVING;
        // alternatives=true asks for more than one route, and the language comes from the locale
        // manager.
        String url = "https://maps.googleapis.com/maps/api/directions/json?" +
                "origin="+ start.latitude+","+start.longitude + "&destination="+ end.latitude+","+ end.longitude +
                "&language=" + App.localeManager.getLanguage() +
                "&alternatives=true&sensor=false&units=metric&mode="+mode+"&key=" + DIRECTIONS_API_KEY;
        // Transit requests add a departure time in whole seconds since the epoch, found by integer
        // division of the millisecond clock, so 90,500 ms becomes 90.
        if (mode.equalsIgnoreCase(MODE_TRANSIT))
            url += "&departure_time="+(Calendar.getInstance().getTimeInMillis() / 1000);
        String jsonStr = AppTools.httpGetString(url);
        Trace.i(LOG_TAG, "parseJson - url:" + url);
        if (jsonStr == null) {
            return AppTools.Error_Io;
        }
        Gson g = new Gson();
        jsonRoot = g.fromJson(jsonStr, JsonRoot.class);
        // A null result from Gson, for example on empty input, is reported as a parse error.
        if (jsonRoot==null)
            return AppTools.Error_Parse;
        return message;
    }

    class JsonRoot {
        String status;
        ArrayList<GeoCodedWayPoint> geocoded_waypoints;
        ArrayList<Route> routes;
    }
    class GeoCodedWayPoint {
        String geocoder_status;
        ArrayList<String> types;
        String place_id;
    }
    class Route {
        Polyline overview_polyline;
        String summary;
        /**
         * Legs reuse the Step class that also describes their inner steps, since both carry
         * distance, duration, locations and a polyline.
         */
        ArrayList<Step> legs;
        String copyrights;
        Bounds bounds;
    }
    class Bounds {
        Point southwest;
        Point northeast;
    }
    class Step {
        Item distance;
        Item duration;
        String start_address;
        String end_address;
        Point start_location;
        Point end_location;
        Polyline polyline;
        ArrayList<String> warnings;
        Item departure_time;
        Item arrival_time;
        String travel_mode;
        String html_instructions;
        TransitDetails transit_details;
        ArrayList<Step> steps;

        Bitmap getIcon(Resources res) {
            // Walking steps get a fixed icon; any other step needs transit mode and line details,
            // and without them it returns null, meaning no icon.
            if (travel_mode.equalsIgnoreCase(MODE_WALKING)) {
                return BitmapFactory.decodeResource(res, R.drawable.mangreen);
            }
            if (transit_details==null || transit_details.line==null || !travel_mode.equalsIgnoreCase(MODE_TRANSIT))
                return null;
            Bitmap result;
            // Trains get the train image; every other vehicle type, including a missing one, gets
            // the bus image.
            if (transit_details.line.vehicle!=null && transit_details.line.vehicle.type!=null && transit_details.line.vehicle.type.equalsIgnoreCase("TRAIN")) {
                result = BitmapFactory.decodeResource(res, R.drawable.train);
            } else {
                result = BitmapFactory.decodeResource(res, R.drawable.bus);
                // Line names of up to five characters are painted onto the bus image, so "480"
                // with 3 characters is drawn while "123456" keeps the plain icon.
                if (transit_details.line.short_name!=null && transit_details.line.short_name.length() <= 5){
                    result = AppTools.drawTextToBitmap(res, result, transit_details.line.short_name);
                }
            }
            return result;
        }

        public String getTitle() {
            if (travel_mode == null)
                return "";
            String result = "";
            if (travel_mode.equalsIgnoreCase(MODE_WALKING)) {
                result = "הליכה ברגל " + distance.text;
            } else if (travel_mode.equalsIgnoreCase(MODE_DRIVING)) {
                result = "נסיעה ברכב " + distance.text;
            } else if (travel_mode.equalsIgnoreCase(MODE_TRANSIT)) {
                result = "נסיעה בתחבורה ציבורית "+ distance.text;
                // With transit details the line number replaces the generic title
                if (transit_details!=null)
                    result = transit_details.line!=null && transit_details.line.vehicle!=null && "BUS".equalsIgnoreCase(transit_details.line.vehicle.type) && transit_details.line.short_name!=null && transit_details.line.short_name.length() > 0 ? "קו " + transit_details.line.short_name + " - " : "";
                result += html_instructions;
            }
            return result;
        }

        String getSnippet() {
            if (travel_mode == null)
                return "";
            String result = "";
            if (travel_mode.equalsIgnoreCase(MODE_WALKING) || travel_mode.equalsIgnoreCase(MODE_DRIVING)) {
                result = html_instructions == null? "" : html_instructions;
            } else if (travel_mode.equalsIgnoreCase(MODE_TRANSIT)) {
                // The snippet needs both the departure time and the arrival stop; if either is
                // missing, a transit step gets an empty snippet, as does any unrecognised mode.
                if (transit_details!=null && transit_details.departure_time!=null && transit_details.arrival_stop!=null)
                    result = "יציאה ב-"+ transit_details.departure_time.text + ", רד בתחנת "+ transit_details.arrival_stop.name;
            }
            return result;
        }
        class TransitDetails {
            class TransitLine {
                ArrayList<Agency> agencies;
                String color;
                String text_color;
                String name;
                String short_name = "";
                Vehicle vehicle;
            }
            Item arrival_time;
            Stop arrival_stop;
            Stop departure_stop;
            Item departure_time;
            String headsign;
            TransitLine line;
            int num_stops;
        }
        class Stop {
            Point location;
            String name;
        }
        /**
         * Shared shape for distance, duration and times: text is the display form and value the
         * number the service sends with it.
         */
        class Item {
            String text;
            int value;
            String time_zone;
        }
    }
    class Agency {
        String name;
        String url;
    }
    class Vehicle {
        String name;
        String type;
        String icon;
    }
    class Polyline {
        String points;
    }
    class Point {
        float lat;
        float lng;
    }
}
