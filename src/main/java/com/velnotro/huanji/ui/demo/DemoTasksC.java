/*
 * Offers small unrelated routines with no fields: four static Hello printers, seven clock checks,
 * four methods that wrap a checked exception, one that returns the current Date and four empty
 * ten-step loops. No method reads or changes shared state, so call order does not matter.
 */
package com.velnotro.huanji.ui.demo;

import java.util.Date;

public class DemoTasksC {

    /**
     * Prints Hello plus a line separator on System.out; argv may be any array or null.
     */
    public static void printGreetingOne(String[] argv) {
        System.out.println("Hello");
    }

    public static void printGreetingTwo(String[] argv) {
        System.out.println("Hello");
    }

    public static void printGreetingThree(String[] argv) {
        System.out.println("Hello");
    }

    public static void printGreetingFour(String[] argv) {
        System.out.println("Hello");
    }

    public void checkClockOne() {
        // now is the reference reading, and the later comparisons call the clock again instead of
        // reusing one value.
        long now = System.currentTimeMillis();
        // True only if the wall clock moved backwards after now was taken, for instance through a
        // change to the system time.
        if( System.currentTimeMillis() < now ) {
            System.out.println("Time travelling, woo hoo!");
        } else if ( System.currentTimeMillis() == now ) {
            System.out.println("Time stood still!");
        } else {
            // Reached when the third reading is later than now, the usual outcome once a
            // millisecond has passed.
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClockTwo() {
        long now = System.currentTimeMillis();
        if( System.currentTimeMillis() < now ) {
            System.out.println("Time travelling, woo hoo!");
        } else if ( System.currentTimeMillis() == now ) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same three-way test as the checks above; each call prints exactly one of the three lines.
     */
    public void checkClockThree() {
        long now = System.currentTimeMillis();
        if( System.currentTimeMillis() < now ) {
            System.out.println("Time travelling, woo hoo!");
        } else if ( System.currentTimeMillis() == now ) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClockFour() {
        long now = System.currentTimeMillis();
        if( System.currentTimeMillis() < now ) {
            System.out.println("Time travelling, woo hoo!");
        } else if ( System.currentTimeMillis() == now ) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Throws on every call: the checked Exception is created, caught at once and rethrown wrapped
     * in a RuntimeException, so the method never returns normally.
     */
    public void throwWrappedFailureOne() {
        try {
            throw new Exception("Failed");
        } catch( Exception e ) {
            throw new RuntimeException(e);
        }
    }

    public void checkClockFive() {
        long now = System.currentTimeMillis();
        if( System.currentTimeMillis() < now ) {
            System.out.println("Time travelling, woo hoo!");
        } else if ( System.currentTimeMillis() == now ) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClockSix() {
        long now = System.currentTimeMillis();
        if( System.currentTimeMillis() < now ) {
            System.out.println("Time travelling, woo hoo!");
        } else if ( System.currentTimeMillis() == now ) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwWrappedFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch( Exception e ) {
            throw new RuntimeException(e);
        }
    }

    public void checkClockSeven() {
        long now = System.currentTimeMillis();
        if( System.currentTimeMillis() < now ) {
            System.out.println("Time travelling, woo hoo!");
        } else if ( System.currentTimeMillis() == now ) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwWrappedFailureThree() {
        try {
            throw new Exception("Failed");
        } catch( Exception e ) {
            throw new RuntimeException(e);
        }
    }

    public void throwWrappedFailureFour() {
        try {
            throw new Exception("Failed");
        } catch( Exception e ) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds a new Date from the current wall-clock milliseconds on each call.
     */
    public Date currentDateOne() {
        return new java.util.Date();
    }

    public void spinLoopOne()
    {
        // Counts n from 0 to 9 with an empty body; the method has no result and no side effect.
        for(int n = 0; n<10; n++)
        {
        }
    }

    public void spinLoopTwo()
    {
        for(int n = 0; n<10; n++)
        {
        }
    }

    public void spinLoopThree()
    {
        for(int n = 0; n<10; n++)
        {
        }
    }

    public void spinLoopFour()
    {
        for(int n = 0; n<10; n++)
        {
        }
    }

}
