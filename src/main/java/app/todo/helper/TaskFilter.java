package app.todo.helper;

import app.data.TodoItem;

import java.util.ArrayList;
import java.util.List;

public class TaskFilter {

    /**
     * Returns null for a weekday outside 1–7, not an empty list, so callers must check for it.
     */
    public List<TodoItem> filterByWeekDay(List<TodoItem> todoItems, int weekDay) {

        List<TodoItem> filteredItems = new ArrayList<>();
        // decimal digit of the item's day value that flags the given weekday
        int divisor;
        switch (weekDay) {
            case 1:
                divisor = 1;
                break;
            case 2:
                divisor = 1000000;
                break;
            case 3:
                divisor = 100000;
                break;
            case 4:
                divisor = 10000;
                break;
            case 5:
                divisor = 1000;
                break;
            case 6:
                divisor = 100;
                break;
            case 7:
                divisor = 10;
                break;
            default:
                return null;
        }
        for (TodoItem item : todoItems) {
            // Example: for day 1111100 (Monday to Friday) and weekday 6, 1111100 % 1000 = 100 ≥
            // 100, so the item is kept. For weekday 7, 1111100 % 100 = 0 < 10, so it is not. Any
            // nonzero digit counts as set.
            if ((item.day % (divisor * 10)) >= divisor) filteredItems.add(item);
        }
        return filteredItems;
    }

    public boolean isOnWeekDay(int dayNumber, int weekDay) {
        int divisor;
        switch (weekDay) {
            case 1:
                divisor = 1;
                break;
            case 2:
                divisor = 1000000;
                break;
            case 3:
                divisor = 100000;
                break;
            case 4:
                divisor = 10000;
                break;
            case 5:
                divisor = 1000;
                break;
            case 6:
                divisor = 100;
                break;
            case 7:
                divisor = 10;
                break;
            default:
                return false;
        }
        // Uses the same test as filterByWeekDay but returns false for a weekday outside 1–7.
        return dayNumber % (divisor * 10) >= divisor;
    }

    public int countDone(List<TodoItem> items) {
        int doneCount = 0;
        for (TodoItem item : items) {
            // Only an exact value of 1 counts as done.
            if (item.done == 1) doneCount++;
        }
        return doneCount;
    }
}
