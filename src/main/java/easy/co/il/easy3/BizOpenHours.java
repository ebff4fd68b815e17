/*
 * Holds a titled opening-hours table plus an estimated flag. Each addDay call appends one
 * dayOpenHours in call order; that entry copies the given hours or, when they are null, stores the
 * localized closed text instead. toString joins the days into one debug-style line.
 */
package easy.co.il.easy3;

import java.util.ArrayList;

public class BizOpenHours  {
    private String title;
    private Boolean estimated;

    private ArrayList<dayOpenHours> openHoursDetails;

    public BizOpenHours(String title,Boolean estimated){
        this.title=title;
        // A null estimated becomes false, so getEstimated returns non-null until
        // setEstimated(null) is called.
        if(estimated!=null)
            this.estimated=estimated;
        else
            this.estimated=false;
        openHoursDetails=new ArrayList<>();
    }

    public void addDay(String day, ArrayList<String> hoursSTR,Boolean selected){
        dayOpenHours item=new dayOpenHours(day,hoursSTR,selected);
        openHoursDetails.add(item);
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public Boolean getEstimated() {
        return estimated;
    }

    public void setEstimated(Boolean estimated) {
        this.estimated = estimated;
    }



    public ArrayList<dayOpenHours> getOpenHoursDetails() {
        return openHoursDetails;
    }

    @Override
    public String toString(){
        String result="";
        // Each day is preceded by a space: two days give " Sun:9-17, Mon:9-13,".
        for(int i=0;i<openHoursDetails.size();i++)
            result=result+" "+openHoursDetails.get(i).toString();
        return result;
    }

    class dayOpenHours {
        private String day;
        private ArrayList<String> hours;
        private Boolean closed=false;
        private Boolean selected=false;
        /**
         * This is read from App's context resources whenever a day is created, so that context
         * must be available by then.
         */
        private final String CLOSED_DAY = App.getContext().getResources().getString(R.string.closed);

        public dayOpenHours(String day, ArrayList<String> hours, Boolean selected) {
            this.day = day;

            // The hours are copied into a new list, so later changes to the caller's list do not
            // reach this day.
            this.hours = new ArrayList<>();

            // Only null means closed, and then the one hours entry is the closed text. An empty
            // list gives an open day with no hours.
            if(hours == null) {
                this.closed = true;
                this.hours.add(CLOSED_DAY);
            }
            else
                for(int i=0;i<hours.size();i++)
                    this.hours.add(hours.get(i));

            // A null selected stays false.
            if (selected != null && selected)
                this.selected = true;
        }

        public String getDay() {
            return day;
        }

        public ArrayList<String> getHours() {
            return hours;
        }

        public Boolean isClosed() {
            return closed;
        }

        public Boolean isSelected() {
            return selected;
        }

        @Override
        public String toString(){
            // Each hour is followed by a comma, so "Sun" with ["9-17"] yields "Sun:9-17,".
            String result=day+":";
            for(int i=0;i<hours.size();i++)
                result=result+hours.get(i)+",";
            return result;
        }
    }
}
