package com.jallevo.educatednumbers;

/** Data calculated from the stored draws, handed to the app when its start-up ends. */
public class DrawData {
}
