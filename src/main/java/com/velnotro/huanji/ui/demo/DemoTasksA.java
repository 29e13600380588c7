/*
 * Holds independent routines with no fields. Static methods print a greeting, and instance methods
 * wrap a checked exception, compare clock readings, return the current date or count through an
 * empty loop. Because nothing is shared, the methods can be called in any order.
 */
package com.velnotro.huanji.ui.demo;

import java.util.Date;

public class DemoTasksA {

    /**
     * Writes Hello and a line separator to System.out; the output is the same for any argv, null
     * included.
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

    public static void printGreetingFive(String[] argv) {
        System.out.println("Hello");
    }

    /**
     * Always ends by throwing a RuntimeException whose cause is the checked Exception carrying the
     * message Failed, so the method needs no throws clause.
     */
    public void throwWrappedFailureOne() {
        try {
            throw new Exception("Failed");
        } catch( Exception e ) {
            throw new RuntimeException(e);
        }
    }

    public void throwWrappedFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch( Exception e ) {
            throw new RuntimeException(e);
        }
    }

    public void throwWrappedFailureThree() {
        try {
            throw new Exception("Failed");
        } catch( Exception e ) {
            throw new RuntimeException(e);
        }
    }

    public void checkClockOne() {
        long now = System.currentTimeMillis();
        // Each branch reads the clock anew, so the two tests compare different values with now.
        // Example: now 1000, second read 1000 is not less, third read 1001 is not equal, so the
        // forward message prints.
        if( System.currentTimeMillis() < now ) {
            System.out.println("Time travelling, woo hoo!");
        } else if ( System.currentTimeMillis() == now ) {
            System.out.println("Time stood still!");
        } else {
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

    public void throwWrappedFailureFour() {
        try {
            throw new Exception("Failed");
        } catch( Exception e ) {
            throw new RuntimeException(e);
        }
    }

    public void throwWrappedFailureFive() {
        try {
            throw new Exception("Failed");
        } catch( Exception e ) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a new Date set to the wall-clock time of the call.
     */
    public Date currentDateOne() {
        return new java.util.Date();
    }

    public Date currentDateTwo() {
        return new java.util.Date();
    }

    public void spinLoopOne()
    {
        // Ten passes, n from 0 to 9, with nothing in the body and nothing returned.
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

    public void spinLoopFive()
    {
        for(int n = 0; n<10; n++)
        {
        }
    }

    public void spinLoopSix()
    {
        for(int n = 0; n<10; n++)
        {
        }
    }

}
