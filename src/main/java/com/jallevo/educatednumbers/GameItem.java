package com.jallevo.educatednumbers;

import java.util.ArrayList;

/** Only used as the element type of ArrayList<GameItem>. */
public class GameItem {
}
