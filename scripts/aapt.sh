#!/usr/bin/env bash
# Unpacks the AARs and the apklib that Maven copied to TARGET/aar, puts their classes
# on the class path (TARGET/classes), and makes R and TARGET/resources.ap_ with aapt.
# TARGET is the build folder given as the first argument (default: target).
set -euo pipefail
cd "$(dirname "$0")/.."
t=$(mkdir -p "${1:-target}" && cd "${1:-target}" && pwd)
rm -rf "$t/aar-x"
mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=() pkgs=()
for f in "$t"/aar/*; do
  d=$t/aar-x/$(basename "$f")
  mkdir -p "$d" && (cd "$d" && jar xf "$f")
  [ -f "$d/classes.jar" ] && (cd "$t/classes" && jar xf "$d/classes.jar")
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
for f in "$t"/aar-test/*.aar; do
  mkdir -p "$t/aar-x/test" && (cd "$t/aar-x/test" && jar xf "$f" classes.jar)
  (cd "$t/test-classes" && jar xf "$t/aar-x/test/classes.jar")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "com.solvevex.library:${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.solvevex.app
PROPS
