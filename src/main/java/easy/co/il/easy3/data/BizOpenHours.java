package easy.co.il.easy3.data;

import java.util.ArrayList;

public class BizOpenHours {
	private String title;
	private Boolean estimated;
	private ArrayList<DayOpenHours> openHoursDetails;
	/**
	 * Constructor of OpenHoursWeeksDetails class
	 * @param title - contain open hours summary for the period. 
	 * @param estimated - Switch the color of the title to a paler tone (for non-static data)
	 */
	public BizOpenHours(String title, Boolean estimated) {
		super();
		
		this.title = title;
		// A null estimated is stored as false; only setEstimated(null) can make the getter return
		// null.
		if (estimated != null) {
			this.estimated = estimated;
		} else {
			this.estimated = false;
		}
		
		openHoursDetails = new ArrayList<DayOpenHours>();

	}
	/**
	 * 
	 * @param day - sunday, monday, etc... For periodic, add number headded with $ to the day. 0$ is the default week.
	 * @param hours - hours for the day, if null add CLOSED_DAY for the day as default (it's closed day). Add arrayList number 0 with "Closed" word  
	 * @param selected - indicates if the day line is selected
	 */
	public void addDay(String day, ArrayList<String> hours, Boolean selected) {
		// Days keep insertion order, which toString and getOpenHoursDetails follow.
		openHoursDetails.add(new DayOpenHours(day, hours, selected));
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
	
	/**
	 * Returns the live list; changes to it change this object.
	 */
	public ArrayList<DayOpenHours> getOpenHoursDetails() {
		return openHoursDetails;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < openHoursDetails.size(); i++) {
			sb.append(" ");
			sb.append(openHoursDetails.get(i).toString());
		}
		return sb.toString();
	}

	public class DayOpenHours {
		private String day;
		private ArrayList<String> hours;
		private Boolean closed = false;
		private Boolean selected = false;
		private final String CLOSED_DAY = "סגור";

		/**
		 * Constructor of DayOpenHours class
		 * @param day - sunday, monday, etc... For periodic, add number headded with $ to the day. 0$ is the default week.
		 * @param hours - hours for the day, if null add CLOSED_DAY for the day as default (it's closed day). Add arrayList number 0 with "סגור" word  
		 * @param selected - indicates if the day line is selected
		 */
		public DayOpenHours(String day, ArrayList<String> hours, Boolean selected) {
			this.day = day;
			// Copies hours, so later changes to the caller's list don't show here.
			this.hours = new ArrayList<String>();
			// Only null hours marks the day closed, with CLOSED_DAY as its single entry. An empty
			// list means open with no hours listed.
			if (hours == null) {
				closed = true;
				this.hours.add(CLOSED_DAY);
			} else {
				this.hours.addAll(hours);
			}
			// A null selected leaves the day unselected.
			if (selected != null && selected == true) {
				this.selected = true;
			}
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
		public String toString() {
			StringBuilder sbHours =  new StringBuilder(day + ":");
			for (int i = 0; i < hours.size(); i++) {
				sbHours.append(hours.get(i));
				sbHours.append(",");
			}
			return sbHours.toString();
		}		
		
	}

}
