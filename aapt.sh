#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that dependency:copy-dependencies left in
# target/aars, puts their classes on the class paths, and has Debian's aapt build R and the
# resource apk that Robolectric reads.
set -euo pipefail
t=target
framework=/usr/share/android-framework-res/framework-res.apk
res=(-S src/main/res)
packages=()
for aar in $t/aars/main/*.aar $t/aars/test/*.aar; do
    name=$(basename "$aar" .aar)
    out=$t/classes
    [[ $aar == */test/* ]] && out=$t/test-classes
    dir=$t/aar/$name
    rm -rf "$dir" && mkdir -p "$dir" "$out" && unzip -q -o "$aar" -d "$dir"
    [[ -f $dir/classes.jar ]] && unzip -q -o "$dir/classes.jar" -d "$out"
    if [[ -d $dir/res ]]; then
        # aapt 1 knows no <id name="x"/> in values files.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"[^/]*/>|<item type="id" name="\1"/>|g' {} +
        res+=(-S "$dir/res")
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [[ -s $dir/R.txt && $package != androidx.cardview ]]; then packages+=("$package"); fi
done
mkdir -p $t/generated-sources/r $t/test-classes/com/android/tools
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $framework \
    "${res[@]}" --extra-packages "$extra" -J $t/generated-sources/r -F $t/app.apk
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/app.apk
android_custom_package=com.telverel.telverel
EOF
