/*
 * Holds a list of point-earning tasks plus two top-level values that arrive as strings but are
 * read back as ints. Both the outer class and the nested PointNumTask are Serializable, so the
 * whole object can be serialized in one go, provided the List implementation stored in
 * pointNumTaskList is serializable as well.
 */
package app.zalletix.shop.model.javabean.integral;

import com.sylarix.androidframe.common.number.IntParser;

import java.io.Serializable;
import java.util.List;

public class IntegralTaskListBean implements Serializable {

    /**
     * Stored as the raw string. getIsSetTop runs it through IntParser.parseInt on every call, so
     * the setter takes a String while the getter returns an int.
     */
    private String isSetTop;
    private List<PointNumTask> pointNumTaskList;
    /**
     * Uses the same string-in, int-out pattern as isSetTop, converted by getDownLoadPointNum
     * through IntParser.parseInt.
     */
    private String downLoadPointNum;

    public int getIsSetTop() {
        return IntParser.parseInt(isSetTop);
    }

    public void setIsSetTop(String isSetTop) {
        this.isSetTop = isSetTop;
    }

    public List<PointNumTask> getPointNumTaskList() {
        return pointNumTaskList;
    }

    public void setPointNumTaskList(List<PointNumTask> pointNumTaskList) {
        this.pointNumTaskList = pointNumTaskList;
    }

    public int getDownLoadPointNum() {
        return IntParser.parseInt(downLoadPointNum);
    }

    public void setDownLoadPointNum(String downLoadPointNum) {
        this.downLoadPointNum = downLoadPointNum;
    }

    /**
     * One task entry. Unlike the outer fields, its numeric values are held as plain ints, so its
     * getters do no parsing and an unset value reads as 0.
     */
    public static class PointNumTask implements Serializable {

        private String subTitle;
        private String title;
        private String picUrl;
        private int sendPointNum;
        private int taskType;
        private int isCompleted;

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getSendPointNum() {
            return sendPointNum;
        }

        public void setSendPointNum(int sendPointNum) {
            this.sendPointNum = sendPointNum;
        }

        public int getTaskType() {
            return taskType;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }

        public int getIsCompleted() {
            return isCompleted;
        }

        public void setIsCompleted(int isCompleted) {
            this.isCompleted = isCompleted;
        }
    }
}
