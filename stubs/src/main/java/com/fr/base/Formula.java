/* Stand-in for the host's Formula class (the report platform cannot be had here). */
package com.fr.base;

import java.io.Serializable;

/**
 * A formula's text (it may start with "=") and the result of its last evaluation.
 */
public class Formula implements Cloneable, Serializable {
    private String content;
    private Object result;

    public Formula() {
    }

    public Formula(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Formula && (content == null ? ((Formula) o).content == null : content.equals(((Formula) o).content));
    }

    @Override
    public int hashCode() {
        return content == null ? 0 : content.hashCode();
    }

    @Override
    public String toString() {
        return content;
    }
}
