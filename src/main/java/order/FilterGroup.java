package order;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A delivery day and time slot that a delivery method offers (its filter groups), picked in the date picker. */
public class FilterGroup {

    private final String date;
    private final String startTime;
    private final String endTime;

    public FilterGroup(String date, String startTime, String endTime) {
        this.date = date;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getDate() {
        return date;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /** The slots grouped by their day, in the order they came. */
    public static Map<String, List<FilterGroup>> groupFilters(List<FilterGroup> groups) {
        // LinkedHashMap keeps the days in first-seen order; a HashMap would shuffle the picker's
        // days.
        Map<String, List<FilterGroup>> byDay = new LinkedHashMap<>();
        // A null list gives an empty map, never null.
        if (groups != null) {
            for (FilterGroup group : groups) {
                List<FilterGroup> day = byDay.get(group.getDate());
                if (day == null) {
                    day = new ArrayList<>();
                    byDay.put(group.getDate(), day);
                }
                // Slots Mon 9-12, Tue 9-12, Mon 12-15 give {Mon: [9-12, 12-15], Tue: [9-12]}.
                day.add(group);
            }
        }
        return byDay;
    }
}
