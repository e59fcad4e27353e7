// Stand-in for the pickup SDK's marker com.ralrelix.proguard.Keep (the SDK, bundled in part in com/ralrelix, is neither
// whole here nor served): a type that implements it is kept whole by the SDK's shrinker rules. It has no members.
package com.ralrelix.proguard;

public interface Keep {
}
