/*
 * Holds stand-alone routines without fields: static greeting printers, exception wrappers, Date
 * factories, clock checks against an earlier reading and empty loops. Methods neither share state
 * nor depend on one another, so any call order works.
 */
package com.velnotro.huanji.ui.demo;

import java.util.Date;

public class DemoTasksE {

    /**
     * Prints Hello and a line separator to System.out, the same for any args, null included.
     */
    public static void printGreetingOne(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Creates and at once catches a checked Exception, then rethrows it inside a RuntimeException,
     * so every call ends with that unchecked exception, whose cause has the message Failed.
     */
    public void throwWrappedFailureOne() {
        try {
            throw new Exception("Failed");
        } catch( Exception ex ) {
            throw new RuntimeException(ex);
        }
    }

    public static void printGreetingTwo(String[] args) {
        System.out.println("Hello");
    }

    public void throwWrappedFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch( Exception ex ) {
            throw new RuntimeException(ex);
        }
    }

    public void checkClockOne() {
        // lastTimestamp is the only saved reading, and each test below reads the clock again.
        long lastTimestamp = System.currentTimeMillis();
        // Holds only if the wall clock was moved back after lastTimestamp was taken.
        if( System.currentTimeMillis() < lastTimestamp ) {
            System.out.println("Time travelling, woo hoo!");
        } else if ( System.currentTimeMillis() == lastTimestamp ) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwWrappedFailureThree() {
        try {
            throw new Exception("Failed");
        } catch( Exception ex ) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Returns a new Date for the current wall-clock time on every call.
     */
    public Date currentDateOne() {
        return new java.util.Date();
    }

    public static void printGreetingThree(String[] args) {
        System.out.println("Hello");
    }

    public void throwWrappedFailureFour() {
        try {
            throw new Exception("Failed");
        } catch( Exception ex ) {
            throw new RuntimeException(ex);
        }
    }

    public Date currentDateTwo() {
        return new java.util.Date();
    }

    public static void printGreetingFour(String[] args) {
        System.out.println("Hello");
    }

    public void throwWrappedFailureFive() {
        try {
            throw new Exception("Failed");
        } catch( Exception ex ) {
            throw new RuntimeException(ex);
        }
    }

    public static void printGreetingFive(String[] args) {
        System.out.println("Hello");
    }

    public void throwWrappedFailureSix() {
        try {
            throw new Exception("Failed");
        } catch( Exception ex ) {
            throw new RuntimeException(ex);
        }
    }

    public void throwWrappedFailureSeven() {
        try {
            throw new Exception("Failed");
        } catch( Exception ex ) {
            throw new RuntimeException(ex);
        }
    }

    public Date currentDateThree() {
        return new java.util.Date();
    }

    public void checkClockTwo() {
        long lastTimestamp = System.currentTimeMillis();
        if( System.currentTimeMillis() < lastTimestamp ) {
            System.out.println("Time travelling, woo hoo!");
        } else if ( System.currentTimeMillis() == lastTimestamp ) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void spinLoopOne()
    {
        // time counts from 0 to 9, and the body is empty, so the loop leaves no trace.
        for (int time = 0; time < 10; time++)
        {

        }
    }

    public void spinLoopTwo()
    {
        for (int time = 0; time < 10; time++)
        {

        }
    }

    public void spinLoopThree()
    {
        for (int time = 0; time < 10; time++)
        {

        }
    }
}
