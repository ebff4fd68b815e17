/*
 * Holds a success string, reached through getter and setter, and a public string list, myfiles.
 */
package easy.co.il.easy3.screens.belrodor.model;

import java.util.ArrayList;

public final class ReviewLoadedImages {
    private String success;
    public ArrayList<String> myfiles;

    public final String getSuccess() {
        return this.success;
    }

    public final void setSuccess(String string) {
        this.success = string;
    }
}
