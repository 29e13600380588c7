/*
 * Captures System.out in a buffer to check that printGreetingOne prints "Hello", restoring the
 * stream in finally. It then checks that throwWrappedFailureOne throws a RuntimeException whose
 * cause says "Failed". fail() throws an AssertionError, which the catch does not swallow.
 */
package com.velnotro.huanji.ui.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class DemoTasksTest {

    @Test
    public void greetingIsPrintedAndFailureIsWrapped() {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer));
        try {
            DemoTasksA.printGreetingOne(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals("Hello", buffer.toString().trim());
        try {
            new DemoTasksA().throwWrappedFailureOne();
            fail();
        } catch (RuntimeException e) {
            assertEquals("Failed", e.getCause().getMessage());
        }
    }
}
