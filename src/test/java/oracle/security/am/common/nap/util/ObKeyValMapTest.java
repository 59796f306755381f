/*
 * These tests turn an ObKeyValMap into its string form and parse it back, using a nested map whose
 * values hold commas, an equals sign, a percent sign and a newline. They also check that a map
 * made from another map changes without affecting its source.
 */
package oracle.security.am.common.nap.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ObKeyValMapTest {

    @Test
    void nestedMapWithSpecialCharactersSurvivesTheWireForm() {
        ObKeyValMap inner = new ObKeyValMap();
        inner.SetValAlias("dn", "cn=John Doe, ou=a%b");
        inner.SetValAlias("line", "one\ntwo");
        ObKeyValMap outer = new ObKeyValMap();
        outer.SetValAlias("st", inner);
        outer.SetVal("rt", 1);

        // The nested map goes through the wire form twice: once inside outer, and once when its
        // own string is parsed again.
        ObKeyValMap read = new ObKeyValMap(outer.GetString());
        ObKeyValMap readInner = new ObKeyValMap(read.GetVal("st"));
        assertEquals("cn=John Doe, ou=a%b", readInner.GetVal("dn"));
        assertEquals("one\ntwo", readInner.GetVal("line"));
        assertEquals(1, read.GetIntVal("rt", 0));
        // An absent key gives the default passed in.
        assertEquals(-1, read.GetIntVal("absent", -1));
    }

    @Test
    void copyChangesIndependentlyOfItsSource() {
        ObKeyValMap original = new ObKeyValMap("a=1");
        ObKeyValMap copy = new ObKeyValMap(original);
        copy.SetVal("b", 2);
        // The original's string form still holds only its own pair after the copy gained b.
        assertEquals("a=1", original.GetString());
        assertEquals("2", copy.GetVal("b"));
    }
}
