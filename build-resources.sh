#!/usr/bin/env bash
# Maven's generate-sources step (pom.xml): unpacks the AARs that copy-dependencies put in
# target/aar, puts their classes on the class path, and runs Debian's aapt for the R classes and
# the resource package that Robolectric loads through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
top=$PWD
t=$top/target
app=com.findmybluetooth.headset.headphones.devices
res=()
packages=com.template
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
for aar in "$t"/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    # androidx.test:monitor is needed by the tests alone
    out=$t/classes
    case $(basename "$aar") in monitor-*) out=$t/test-classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then (cd "$out" && jar xf "$jar" && rm -rf META-INF); fi
    done
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$packages" \
    --min-sdk-version 21 --target-sdk-version 34
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=$app
EOF
