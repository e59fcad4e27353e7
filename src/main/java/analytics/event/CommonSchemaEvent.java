/*
 * An App Center Common Schema log whose getType reports the fixed "commonSchemaEvent".
 */
package analytics.event;

import com.microsoft.appcenter.ingestion.models.one.CommonSchemaLog;

public class CommonSchemaEvent extends CommonSchemaLog {
    @Override
    public String getType() {
        return "commonSchemaEvent";
    }
}
