// Stand-in for the base game's data dump tool: does nothing.
package net.betterthanadventure.utils;

public class DataDumper {
    public static void main(String[] args) {
    }
}
