/*
 * Gson model of a test from the API, holding its name and its question list read from the keys
 * name and testQuestions; with no setters, only deserialisation fills them.
 */
package welvovel.ergaliev.entapps.utils.api.retrofit_models.Test;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Test {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("testQuestions")
    @Expose
    private List<TestQuestion> testQuestions;

    public String getName() {
        return name;
    }

    public List<TestQuestion> getTestQuestions() {
        return testQuestions;
    }
}
