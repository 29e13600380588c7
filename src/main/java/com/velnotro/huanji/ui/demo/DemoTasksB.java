/*
 * Provides standalone routines with no shared state. There are six static greeting printers, plus
 * instance methods that rethrow a checked exception as an unchecked one, return a fresh Date, test
 * clock readings against an earlier one, or loop ten times with an empty body.
 */
package com.velnotro.huanji.ui.demo;

import java.util.Date;

public class DemoTasksB {

    /**
     * Prints the fixed line Hello to standard output whatever argv holds.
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

    public static void printGreetingSix(String[] argv) {
        System.out.println("Hello");
    }

    /**
     * The caught Exception is kept as the cause, so getCause().getMessage() on the thrown
     * RuntimeException gives Failed.
     */
    public void throwWrappedFailureOne() {
        try {
            throw new Exception("Failed");
        } catch( Exception e ) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call yields a separate mutable Date, so changing one result does not affect another.
     */
    public Date currentDateOne() {
        return new java.util.Date();
    }

    public void throwWrappedFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch( Exception e ) {
            throw new RuntimeException(e);
        }
    }

    public void checkClockOne() {
        long now = System.currentTimeMillis();
        // currentTimeMillis follows the wall clock, which can be set back between readings, so
        // this first branch can be reached.
        if( System.currentTimeMillis() < now ) {
            System.out.println("Time travelling, woo hoo!");
        } else if ( System.currentTimeMillis() == now ) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Runs the same comparison as checkClockOne, and the two share no state.
     */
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

    public void throwWrappedFailureFive() {
        try {
            throw new Exception("Failed");
        } catch( Exception e ) {
            throw new RuntimeException(e);
        }
    }

    public void spinLoopOne()
    {
        // The loop counts from 0 up to 10 exclusive and leaves no result.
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
