#!/bin/bash
# Does what Gradle would: stages the sources that build (src/main/java less build/excluded-sources.txt, plus the
# SDK stand-ins of stubs/sdk), unpacks the Android libraries and makes R with Debian's aapt.
set -euo pipefail
T=target
rm -rf $T/staged-src $T/aar
mkdir -p $T/staged-src $T/aar $T/classes/com/android/tools
grep -v '^#' build/excluded-sources.txt | sed '/^$/d' > $T/excluded.txt
tar -C src/main/java -cf - --exclude-from=$T/excluded.txt . | tar -C $T/staged-src -xf -
[ -d stubs/sdk ] && cp -r stubs/sdk/. $T/staged-src/
res=(-S src/main/res); pkgs=()
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar/$n; mkdir -p $d
  unzip -q -o "$a" classes.jar AndroidManifest.xml 'res/*' -d $d 2>/dev/null || true
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $T/classes -x 'META-INF/*'
  # Kotlin finds a library's top-level functions (androidx.core.content.edit, …) through its META-INF/*.kotlin_module
  [ -f $d/classes.jar ] && { unzip -q -o $d/classes.jar 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true; }
  # aapt 1 reads neither <id> tags nor android: attributes given a format again
  [ -d $d/res/values ] && sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[a-z|]*" name="(android:[A-Za-z]+)"/>#<attr name="\1"/>#g' $d/res/values/*.xml
  [ -d $d/res ] && find $d/res -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  if [ -d $d/res ]; then res+=(-S $d/res); pkgs+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/staged-src \
  ${extra:+--extra-packages $extra} -F $T/resources.ap_
cat > $T/classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.scotts.menswear
P
