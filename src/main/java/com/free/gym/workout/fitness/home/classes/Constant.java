package com.free.gym.workout.fitness.home.classes;

/**
 * Values shared between the screens: the chosen category, level and pager positions, the exercise
 * column names used as map keys, and the intent extra of the video id.
 */
public class Constant {
    public static String CATEGORY_NAME = "";
    public static int LEVEL_NO = 1;
    public static int POSITION = 0;
    public static int DO_WORK_VIEWPAGER_POSITION = 0;
    public static int STOP_WORK_VIEWPAGER_POSITION = 0;

    // Exercise columns of the database
    public static final String TITLE = "title";
    public static final String TIME = "time";
    public static final String DESCRIPTION = "description";
    public static final String VIDEO_LINK = "video_link";
    public static final String IMAGE_NAME = "image_name";

    public static final String VIDEO_ID = "VIDEO_ID";
    // The YouTube Data API key of the player; a placeholder, the player stand-in needs none.
    public static final String API_KEY = "YOUTUBE_API_KEY";
}
