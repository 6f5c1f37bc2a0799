/*
 * Pins down how ReflectiveMapper.toMap flattens an object into a map with dotted keys: nested
 * objects become prefixed entries, while enums, nulls and back references are stored as plain
 * values.
 */
package app.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ReflectiveMapperTest {

    static class Base {
        int inherited = 9;
    }

    static class Size {
        int width = 2;
        Integer height = 3;
    }

    static class Frame extends Base {
        static int ignoredStatic = 1;
        String name = "clip";
        Size size = new Size();
        TimeUnit unit = TimeUnit.SECONDS;
        String missing;
    }

    @Test
    public void nestedObjectsFlattenToDottedKeys() {
        Map<String, Object> map = ReflectiveMapper.toMap(new Frame());
        // Keys follow field declaration order, and neither the static field nor the field
        // inherited from Base appears.
        assertEquals(Arrays.asList("name", "size.width", "size.height", "unit", "missing"),
                Arrays.asList(map.keySet().toArray()));
        assertEquals("clip", map.get("name"));
        assertEquals(2, map.get("size.width"));
        assertEquals(3, map.get("size.height"));
        // The enum is kept whole rather than flattened into its own fields.
        assertEquals(TimeUnit.SECONDS, map.get("unit"));
        assertEquals(null, map.get("missing"));
    }

    static class Child {
        String label = "leaf";
        Parent parent;
    }

    static class Parent {
        Child child = new Child();

        Parent() {
            child.parent = this;
        }
    }

    @Test
    public void backReferenceIsStoredAsIs() {
        Parent parent = new Parent();
        Map<String, Object> map = ReflectiveMapper.toMap(parent);
        assertEquals(Arrays.asList("child.label", "child.parent"), Arrays.asList(map.keySet().toArray()));
        // The child's pointer back to the root is stored as that same object instead of being
        // walked again.
        assertSame(parent, map.get("child.parent"));
    }
}
