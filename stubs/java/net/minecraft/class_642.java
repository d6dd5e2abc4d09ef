// Stand-in for Minecraft's ServerInfo (intermediary class_642): the server entry connected to.
package net.minecraft;

public class class_642 {

    public String field_3761;
    public class_2926.class_2927 field_41861;

    public class_642(String name, String address) {
        this.field_3761 = address;
    }
}
