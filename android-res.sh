#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources), after maven-dependency-plugin has copied
# every AAR dependency to target/aar.  Args: <project.basedir> <project.build.directory>
#  1. unzips each AAR to target/aar-unpacked/<name>/
#  2. unzips its classes.jar and libs/*.jar into target/classes, which is on javac's and on
#     surefire's class path (Maven itself puts no AAR on any class path)
#  3. runs Debian's aapt (Android 10) over the app's res and every AAR's res:
#     target/resources.ap_ (binary resources for Robolectric) and target/generated-sources/r/**/R.java
#     for the app and for every AAR package that has resources (--extra-packages)
#  4. writes target/test-classes/com/android/tools/test_config.properties, which Robolectric reads
#     from the test class path
# Needs: aapt, android-framework-res, unzip (apt-get install aapt android-framework-res unzip).
set -euo pipefail
BASE=$1
OUT=$2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
UNPACKED=$OUT/aar-unpacked
GEN=$OUT/generated-sources/r
for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "android-res.sh: $tool missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$UNPACKED" "$GEN"
mkdir -p "$UNPACKED" "$GEN" "$OUT/classes" "$OUT/test-classes/com/android/tools"

res=()
packages=()
for aar in "$OUT"/aar/*.aar; do
  d=$UNPACKED/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$OUT/classes"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2-only syntax that Android 10's aapt rejects, rewritten to its aapt equivalent:
    #  <id name="x"/>                            -> <item type="id" name="x"/>
    #  <attr format="..." name="android:x"/>     -> <attr name="android:x"/> (aapt: "already defined")
    #  "@id/x" used before its "@+id/x"          -> "@+id/x"
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
  fi
  # an R class only for AARs whose code has resource references (non-empty R.txt)
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
rm -rf "$OUT/aar"  # so a changed dependency version never leaves a stale AAR behind

assets=()
if [ -d "$BASE/src/main/assets" ]; then assets=(-A "$BASE/src/main/assets"); fi

# The app's res comes first: with --auto-add-overlay the first -S wins a conflict.
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$OUT/resources.ap_"

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_custom_package=com.velroria
PROPS
