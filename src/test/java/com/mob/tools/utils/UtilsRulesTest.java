/*
 * Plain JUnit tests of the Data digest and hex helpers, of HashonHelper's JSON-to-map conversion,
 * and of ReflectHelper's lookup of methods, fields and classes. Base and Child give ReflectHelper
 * a private method and a private field declared only on the parent class. expect checks that each
 * failure reaches the caller as its own exception class and not as a wrapper.
 */
package com.mob.tools.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

public class UtilsRulesTest {

    @Test
    public void digestsAreLowercaseHex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Data.MD5("abc"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", Data.byteToHex(Data.SHA1("abc")));
        // Each byte gives two digits, and negative bytes are read as unsigned: 0 gives 00, -1
        // gives ff and 16 gives 10.
        assertEquals("00ff10", Data.byteToHex(new byte[]{0, -1, 16}));
    }

    @Test
    public void jsonObjectsBecomeMapsAndArraysLists() throws Exception {
        // Nested objects become HashMaps and arrays become Lists at every depth; the number comes
        // back as an Integer equal to 1, and JSON null reads back as null.
        HashMap<String, Object> map = HashonHelper.fromJson("{\"a\":{\"b\":[1,\"x\",{\"c\":true}]},\"n\":null}");
        HashMap<String, Object> inner = new HashMap<>();
        inner.put("b", Arrays.asList(1, "x", Collections.singletonMap("c", true)));
        assertEquals(inner, map.get("a"));
        assertNull(map.get("n"));
    }

    static class Base {
        private final String secret = "kept";

        /**
         * Private and declared only on Base, so a lookup through Child must search the superclass
         * and open private access; ("ab", 2, null) gives "abab" followed by "null".
         */
        private String join(String text, int times, Object any) {
            StringBuilder out = new StringBuilder();
            for (int i = 0; i < times; i++) {
                out.append(text);
            }
            return out + String.valueOf(any);
        }

        /**
         * Throws, so the test can check that the called method's own exception reaches the caller
         * unwrapped.
         */
        int fail() {
            throw new IllegalStateException("inside");
        }

        static String twice(String text) {
            return text + text;
        }
    }

    static class Child extends Base {
    }

    @Test
    public void methodsAreFoundByNameAndArgumentsThatFitInheritedAndPrivateToo() throws Throwable {
        Child child = new Child();
        // A null argument fits the Object parameter, and the boxed 2 fits the int parameter.
        assertEquals("ababnull", ReflectHelper.invokeInstanceMethod(child, "join", "ab", 2, null));
        // With explicit parameter types, the array is the argument list: "a" once, then the Object
        // 1 appended, giving "a1".
        assertEquals("a1", ReflectHelper.invokeInstanceMethod(child, "join", new Object[]{"a", 1, 1},
                new Class<?>[]{String.class, int.class, Object.class}));
        assertEquals("kept", ReflectHelper.getInstanceField(child, "secret"));
        // importClass gives back a name that invokeStaticMethod accepts in place of a Class.
        String className = ReflectHelper.importClass(Base.class.getName());
        assertEquals("xx", ReflectHelper.invokeStaticMethod(className, "twice", "x"));
        // an Object[] handed as the arguments is spread over the parameters
        assertEquals("yy", ReflectHelper.invokeStaticMethod(className, "twice", new Object[]{"y"}));
    }

    @Test
    public void lookupErrorsAndTheCalledMethodsOwnErrorReachTheCaller() throws Throwable {
        Child child = new Child();
        // The String "2" does not fit int, and null cannot fit a primitive int, so neither call
        // finds a method.
        expect(NoSuchMethodException.class, () -> ReflectHelper.invokeInstanceMethod(child, "join", "ab", "2", null));
        expect(NoSuchMethodException.class, () -> ReflectHelper.invokeInstanceMethod(child, "join", "ab", null, null));
        expect(NoSuchFieldException.class, () -> ReflectHelper.getInstanceField(child, "missing"));
        expect(ClassNotFoundException.class, () -> ReflectHelper.importClass("com.example.Missing"));
        // The method's own IllegalStateException arrives as itself, not wrapped in
        // InvocationTargetException.
        expect(IllegalStateException.class, () -> ReflectHelper.invokeInstanceMethod(child, "fail"));
    }

    interface Call {
        Object run() throws Throwable;
    }

    /**
     * The exact class is compared, so a subclass or a wrapper fails; the AssertionError thrown by
     * fail() is caught too and then fails the equality check.
     */
    private static void expect(Class<? extends Throwable> type, Call call) {
        try {
            call.run();
            fail("no " + type.getSimpleName());
        } catch (Throwable t) {
            assertEquals(type, t.getClass());
        }
    }
}
