/*
 * Holds a route result as a float duration, a float distance and a path string, each read and
 * written by plain accessors without conversion or checks.
 */
package app.zalletix.shop.model.javabean.found;

import java.io.Serializable;

public class RouteInfoBean implements Serializable {
    /**
     * Both floats are 0 until set, so an unset result reads as zero time and distance.
     */
    private float duration;
    private float distance;
    private String path;

    public void setPath(String path){
        this.path=path;
    }

    public String getPath(){
        return this.path;
    }


    public void setDuration(float duration){
        this.duration=duration;
    }

    public float getDuration(){
        return this.duration;
    }

    public void setDistance(float distance){
        this.distance=distance;
    }

    public float getDistance(){
        return this.distance;
    }


}
