package com.valrilor.eddiapp.util;

import java.util.Comparator;
import java.util.List;

public class SortedListSearch {
    public static  <T> int binarySearch(List<T> unsortedList, T key, Comparator<T> comparator) {
        int low = 0;
        int high = unsortedList.size() - 1;
        int mid;

        /**
         * The search algorithm with no recursion
         */
        while (true) {
            if (high < low) {
                break;
            }

            mid = low + (high - low)/2;
            int comp = comparator.compare(unsortedList.get(mid), key);

            if (comp == 0) {
                return mid == -1 ? unsortedList.indexOf(key) : mid;
            }
            else if (comp > 0) {
                high = mid - 1;
            }
            else {
                low = mid + 1;
            }
        }

        // Not found by the binary search, fall back to a linear search
        return unsortedList.indexOf(key);
    }

    /**
	  * This is a version of the Binary Search method that uses the Comparable interface compareTo()
	  * implementation of any POJO. This implementation will call compareTo() assuming that the left
	  * list is Comparable<T> and the second will be a subtype or the same type.
	  */
	 public static <T> int binarySearchComparable(
	            List<Comparable<T>> unsortedList, T key, boolean isSorted)
	    {
	        // Only do the binary search when the list is sorted
	        if (isSorted)
	        {
	            int mid;
	            int high  = unsortedList.size() - 1;
	            int low = 0;

	            /**
	             * Custom implementation of the Binary Search algorithm that is strictly for
	             * Lists of Comparable<T> objects
	             */
	            while (high >= low)
	            {
	                mid =  (high + low) / 2;
	                int compResult = unsortedList.get(mid).compareTo(key);
	                if (compResult == 0)
	                {
	                    return mid == -1
	                    	? unsortedList.indexOf(key)
	                    	: mid;
	                }
	                else if (compResult > 0)
	                {
	                    high = mid - 1;
	                }
	                else
	                {
	                    low = mid + 1;
	                }
	            }
	        }

	        // Fall back to a linear search
	        return unsortedList.indexOf(key);
	    }

}
