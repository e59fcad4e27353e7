/*
 * Adds a name property to an App Center log model, reading, writing and comparing it on top of
 * what LogWithProperties already handles; subclasses supply getType.
 */
package app.tracking.events;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import com.microsoft.appcenter.ingestion.models.LogWithProperties;

public abstract class NamedEntity extends LogWithProperties {
    private String name;

    public NamedEntity() {
    }

    @Override
    public void read(JSONObject jsonObject) throws JSONException {
        super.read(jsonObject);
        // getString throws JSONException when name is absent, so a stored entity without a name
        // fails to read.
        setName(jsonObject.getString("name"));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Because classes are compared, a PageEvent and a TrackedEvent with equal fields are never
        // equal.
        if (obj == null || getClass() != obj.getClass())
            return false;
        if (!super.equals(obj))
            return false;
        NamedEntity that = (NamedEntity) obj;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public void write(JSONStringer stringer) throws JSONException {
        super.write(stringer);
        stringer.key("name").value(getName());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mixes in name the same way equals compares it, with null counting as 0, so equal objects
        // hash alike.
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
