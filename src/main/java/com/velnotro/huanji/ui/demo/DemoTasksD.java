/*
 * Collects independent routines with no shared fields: four static greeting printers, five clock
 * comparisons, five exception wrappers, two Date factories and four empty loops. Each method
 * stands alone, so any may be called at any time and in any order.
 */
package com.velnotro.huanji.ui.demo;

import java.util.Date;

public class DemoTasksD {

    /**
     * Output is Hello and a newline on System.out for any argv, null included.
     */
    public static void printGreetingOne(String[] argv) {
        System.out.println("Hello");
    }

    public void checkClockOne() {
        // Only the first reading is stored, and the two tests below each fetch a new one.
        long now = System.currentTimeMillis();
        if( System.currentTimeMillis() < now ) {
            // Shown when the wall clock was set back between the first and second readings.
            System.out.println("Time travelling, woo hoo!");
        } else if ( System.currentTimeMillis() == now ) {
            // Needs the third reading to match now. Example: now 2000, second read 2000, third
            // read 2000 prints this line, while a third read of 2001 would print the forward line
            // instead.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The thrown RuntimeException carries the checked Exception, message Failed, as its cause, so
     * a printed stack trace shows both.
     */
    public void throwWrappedFailureOne() {
        try {
            throw new Exception("Failed");
        } catch( Exception e ) {
            throw new RuntimeException(e);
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

    public void throwWrappedFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch( Exception e ) {
            throw new RuntimeException(e);
        }
    }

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

    public static void printGreetingTwo(String[] argv) {
        System.out.println("Hello");
    }

    public void spinLoopOne()
    {
        // Ten empty iterations, n running from 0 to 9; nothing is computed or stored.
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

    /**
     * Returns a newly allocated Date per call, so two calls never share an object.
     */
    public Date currentDateOne() {
        return new java.util.Date();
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
     * Same as currentDateOne: a fresh Date for the moment of the call.
     */
    public Date currentDateTwo() {
        return new java.util.Date();
    }

    public void spinLoopThree()
    {
        for(int n = 0; n<10; n++)
        {
        }
    }

    public static void printGreetingThree(String[] argv) {
        System.out.println("Hello");
    }

    public void throwWrappedFailureFive() {
        try {
            throw new Exception("Failed");
        } catch( Exception e ) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call prints exactly one of the three messages.
     */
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

    public void spinLoopFour()
    {
        for(int n = 0; n<10; n++)
        {
        }
    }

    public static void printGreetingFour(String[] argv) {
        System.out.println("Hello");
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

}
