/*
 * An App Center log of type event that carries a name, a UUID id and a list of typed properties.
 * read and write each call the NamedEntity version first and then handle id and typedProperties.
 * equals and hashCode extend the parent's versions with the same two fields.
 */
package app.tracking.events;

import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import com.microsoft.appcenter.ingestion.models.json.JSONUtils;

import com.microsoft.appcenter.ingestion.models.properties.TypedProperty;
import com.microsoft.appcenter.ingestion.models.properties.TypedPropertyUtils;

public class TrackedEvent extends NamedEntity {
    private UUID id;
    /**
     * Compared with List.equals, so both the order and the contents of the properties matter for
     * equality.
     */
    private List<TypedProperty> typedProperties;

    public TrackedEvent() {
    }

    @Override
    public String getType() {
        return "event";
    }

    @Override
    public void read(JSONObject jsonObject) throws JSONException {
        super.read(jsonObject);
        // A missing id throws JSONException; a malformed one makes UUID.fromString throw
        // IllegalArgumentException, which read does not catch.
        setId(UUID.fromString(jsonObject.getString("id")));
        setTypedProperties(TypedPropertyUtils.read(jsonObject));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        if (!super.equals(obj))
            return false;
        TrackedEvent that = (TrackedEvent) obj;
        if (id != null ? !id.equals(that.id) : that.id != null) {
            return false;
        }
        return typedProperties != null ? typedProperties.equals(that.typedProperties) : that.typedProperties == null;
    }

    @Override
    public void write(JSONStringer stringer) throws JSONException {
        super.write(stringer);
        // The id is written under the same key that read expects it under.
        stringer.key("id").value(getId());
        JSONUtils.writeArray(stringer, "typedProperties", getTypedProperties());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Same 31-multiplier chain as the parent, extended with id and then the property list,
        // matching the fields equals checks.
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (typedProperties != null ? typedProperties.hashCode() : 0);
        return result;
    }

    public UUID getId() {
        return id;
    }

    public List<TypedProperty> getTypedProperties() {
        return typedProperties;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    public void setTypedProperties(List<TypedProperty> typedProperties) {
        this.typedProperties = typedProperties;
    }
}
