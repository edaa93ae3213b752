// Stand-in for the seed viewer tool's entry point: does nothing.
package org.useless.seedviewer;

public class SeedViewerMain {
    public static void main(String[] args) {
    }
}
