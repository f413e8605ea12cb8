/*
 * Holds the robot card payload: a title plus question and answer pairs, kept in the order the list
 * arrives.
 */
package com.dranobex.shop.chat.bean.data;

import java.util.List;

/**
 * Payload of a "robot" message: a title and the shop's common questions with their answers.
 */
public class RobotData {
    public String title;
    public List<Question> list;

    public static class Question {
        public String question;
        public String answer;
    }
}
