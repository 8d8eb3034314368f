#!/usr/bin/env bash
# Part of the Maven build (generate-sources): puts the classes of the AARs that
# maven-dependency-plugin copied to target/aar where javac and the tests see them, and runs
# Debian's aapt over the app's res/ and every AAR's res/, which writes R.java for the app and
# each AAR package and the binary resources that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=() packages=()
for aar in "$T"/aar/*.aar; do
  dir=${aar%.aar}
  if [[ ! -d $dir || $aar -nt $dir ]]; then
    rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && unzip -q -o "$aar")
  fi
  # androidx.test:monitor serves Robolectric alone
  out=$T/classes; [[ $aar == */androidx.test.monitor.aar ]] && out=$T/test-classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [[ -f $jar ]] && { (cd "$out" && unzip -qq -o "$jar" -x 'META-INF/*' 2>/dev/null) || [[ $? == 11 ]]; }  # 11: only META-INF
  done
  [[ -d $dir/res ]] && res+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [[ -n $pkg && -d $dir/res ]] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.sylatia.android_10000care
PROPS
