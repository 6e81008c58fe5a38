package app.zalletix.a15843.model.javabean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
