/*
 * Holds a preference key and two parallel 17-entry arrays. A question type code n maps to
 * QuestionType[n - 1], so code 3 gives 判断题.
 */
package com.privitro.taolischool.util;

/**
 * 常量
 */
public class Constants {

    public static final String IS_FIRST = "is_first";

    /**
     * 题型名称，下标为 question_type - 1
     */
    public static final String[] QuestionType = {"单选题", "多选题", "判断题", "简答题", "阅读理解", "完形填空",
            "双项选择题", "辨析题", "名词解释题", "案例分析题", "计算题", "填空题", "操作题", "写作题", "实验题",
            "材料题", "论述题"};

    /**
     * 与 QuestionType 一一对应的题型编号
     */
    public static final int[] QuestionTypeSign = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17};
}
