/*
 * Pairs an integer route type with a text description for one step, both held by plain accessors
 * with no checks.
 */
package app.zalletix.shop.model.javabean.found;

import java.io.Serializable;

public class StepInfoBean implements Serializable {
    private int routeType;
    private String routeDes;

    public void setRouteDes(String routeDes){
        this.routeDes=routeDes;
    }

    public String getRouteDes(){
        return this.routeDes;
    }
    public void setRouteType(int routeType){
        this.routeType=routeType;
    }

    public int getRouteType(){
        return this.routeType;
    }
}
